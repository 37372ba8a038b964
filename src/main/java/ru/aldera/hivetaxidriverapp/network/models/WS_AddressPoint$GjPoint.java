package ru.aldera.hivetaxidriverapp.network.models;

// GjPoint is declared as a nested class of WS_AddressPoint.
