/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.brasaren.gameapp.model;

public class DealTop {
}
