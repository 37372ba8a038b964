/*
 * comparePriority ranks statuses 0 to 7 in the order 0, 1, 7, 2, 3, 4, 5, 6 and returns -1, 0 or
 * 1.
 */
package ru.aldera.hivetaxidriverapp.order;

public class StatusPriority {
    static int[] priorities = new int[] {0, 1, 3, 4, 5, 6, 7, 2};
    public boolean flag;
    public int count = 0;

    public StatusPriority() {
        flag = false;
    }

    public static int comparePriority(int a, int b) {
        return a == b ? 0 : priorities[a] > priorities[b] ? 1 : -1;
    }
}
