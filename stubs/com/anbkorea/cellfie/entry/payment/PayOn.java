package com.anbkorea.cellfie.entry.payment;

// SHELL
public class PayOn {
}
