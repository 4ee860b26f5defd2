/*
 * Declares a single no-argument callback, inputFinish, for implementers to react to.
 */
package dev.sunshine.song.shop.ui.view;

public  interface OnPasswordInputFinish{

     void inputFinish();

}
