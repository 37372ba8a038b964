/*
 * Thread that calls TaximeterRegistry.loadTaximeters once, off the starting thread.
 */
package ru.aldera.hivetaxidriverapp.tariff;

class TaximeterLoader extends Thread {

    final TaximeterRegistry registry;

    TaximeterLoader(TaximeterRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.loadTaximeters();
    }
}
