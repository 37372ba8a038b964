/*
 * Base activity that adds a helper for showing a message as a long-duration toast.
 */
package ru.aldera.hivetaxidriverapp;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseFragmentActivity extends AppCompatActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
