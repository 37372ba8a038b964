package ru.aldera.hivetaxidriverapp.network.models;

// Info is declared as a nested class of WS_AddressPoint.
