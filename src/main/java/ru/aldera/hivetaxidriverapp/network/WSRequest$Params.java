package ru.aldera.hivetaxidriverapp.network;

/**
 * Base class of request params; an empty instance is sent as {}.
 */
public class WSRequest$Params {
}
