package app.payment;

public class EmptyHolder2 {}
