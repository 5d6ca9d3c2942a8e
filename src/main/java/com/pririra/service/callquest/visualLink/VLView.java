package com.pririra.service.callquest.visualLink;

// SHELL
public class VLView {
}
