package com.anbkorea.cellfiegw.proxy;

// SHELL
public class PayData {
}
