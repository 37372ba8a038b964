/*
 * Adds an Accept: application/json header to each request this Retrofit interceptor is given.
 */
package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

final class GoogleRouteRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
