/*
 * Declares one navigation call whose integer picks which detail screen to open.
 */
package com.melsaza.activity.home;

public interface IHomeNavigate {

    void navigate2Detail(int dex);
}
