/*
 * Plain dictionary record with id, name, code, parent id and two optional indexes, filled only
 * through its constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

public class DictionaryItem {
    public long id;
    public String name;
    public String code;
    public long parentId;

    public int secondIndex = -1;
    public int firstIndex = -1;

    public DictionaryItem(long id, String name, String code, long parentId, Integer firstIndex, Integer secondIndex) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;

        // A null index becomes -1, so (5, "x", "c", 0, null, 3) gives firstIndex -1 and
        // secondIndex 3; these lines always overwrite the -1 initializers.
        this.firstIndex = (firstIndex == null)?-1:firstIndex;
        this.secondIndex = (secondIndex == null)?-1:secondIndex;

    }

}
