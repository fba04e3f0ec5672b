/*
 * An event that carries one search word, set in the constructor and public for direct reads.
 */
package com.brasaren.gameapp.model;

public class SearchEvent {
    public SearchEvent(String word) {
        this.word = word;
    }

    public String word;
}
