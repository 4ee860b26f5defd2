/*
 * Declares an empty public class with no fields or methods.
 */
package dev.sunshine.song.shop.ui.view;

public class view {}
