/*
 * Mutable state of one option row. FOptions flips checked on a rejected change and clears changed
 * once the server answers.
 */
package ru.aldera.hivetaxidriverapp.ui;

/**
 * Опция автомобиля на экране опций.
 */
public class OptionsItem {
    public long id;
    public boolean checked;
    public boolean editable;
    public boolean changed;

    public OptionsItem(long id, boolean checked, boolean editable) {
        this.id = id;
        this.checked = checked;
        this.editable = editable;
    }
}
