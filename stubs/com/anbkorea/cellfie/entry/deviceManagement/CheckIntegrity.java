package com.anbkorea.cellfie.entry.deviceManagement;

// SHELL
public class CheckIntegrity {
}
