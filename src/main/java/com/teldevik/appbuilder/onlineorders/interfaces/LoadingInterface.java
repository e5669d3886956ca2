/*
 * Lets a screen ask its host to show or hide a loading indicator.
 */
package com.teldevik.appbuilder.onlineorders.interfaces;

public interface LoadingInterface {
    void showLoading();

    void hideLoading();
}
