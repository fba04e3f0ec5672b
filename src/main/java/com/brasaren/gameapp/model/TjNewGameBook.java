/*
 * Wraps one GameBeanList.DataBean, passed in through the constructor and replaceable through
 * setNewBook, and it can hold null.
 */
package com.brasaren.gameapp.model;

public class TjNewGameBook {

    private GameBeanList.DataBean newBook;

    public TjNewGameBook(GameBeanList.DataBean newBook) {
        this.newBook = newBook;
    }

    public GameBeanList.DataBean getNewBook() {
        return newBook;
    }

    public void setNewBook(GameBeanList.DataBean newBook) {
        this.newBook = newBook;
    }
}
