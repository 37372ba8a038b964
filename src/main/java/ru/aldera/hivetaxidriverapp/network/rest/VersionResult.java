/*
 * Model that holds one version string in a field named version.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

public class VersionResult {
    public String version;
}
