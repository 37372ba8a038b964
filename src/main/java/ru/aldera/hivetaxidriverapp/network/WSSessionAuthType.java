package ru.aldera.hivetaxidriverapp.network;

// Метка запросов, отправляемых в ходе авторизации сессии
public interface WSSessionAuthType {
}
