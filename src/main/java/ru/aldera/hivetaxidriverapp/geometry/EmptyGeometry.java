/*
 * Declares a package-private class with no fields or methods.
 */
package ru.aldera.hivetaxidriverapp.geometry;

class EmptyGeometry {
}
