package ru.aldera.hivetaxidriverapp.network.models;

// HouseName is declared as a nested class of WS_AddressPoint.
