package ru.aldera.hivetaxidriverapp.network.models;

// DriverTariff is declared as a nested class of WS_Order.
