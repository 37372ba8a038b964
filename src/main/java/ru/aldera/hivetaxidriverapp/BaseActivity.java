/*
 * Common base for the app's activities, adding nothing to AppCompatActivity.
 */
package ru.aldera.hivetaxidriverapp;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
