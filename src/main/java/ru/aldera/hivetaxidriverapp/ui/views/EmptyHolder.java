/*
 * Package-private class with no fields or methods; its instances carry no state.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class EmptyHolder {

}
