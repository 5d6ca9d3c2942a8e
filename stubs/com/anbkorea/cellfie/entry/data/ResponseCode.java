package com.anbkorea.cellfie.entry.data;

// SHELL
public class ResponseCode {
}
