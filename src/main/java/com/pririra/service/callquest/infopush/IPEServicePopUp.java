package com.pririra.service.callquest.infopush;

// SHELL
public class IPEServicePopUp {
}
