/*
 * One entry row held in memory: database id, amount, description, date text and status, plus a
 * display counter.
 */
package com.mellenix.dailydebitcredit;

public class DebitCredit {
    /**
     * Display serial, not the database id; it runs 1, 2, 3 in read order and is reassigned on each
     * reload.
     */
    int counter;
    int id;
    int status;
    double amount;
    String des, date;

    public DebitCredit(int counter, int id, double amount, String des, String date, int status) {
        this.counter = counter;
        this.id = id;
        this.amount = amount;
        this.des = des;
        this.date = date;
        this.status = status;
    }

    public int getCounter() {
        return counter;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }
}
