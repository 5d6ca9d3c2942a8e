package app.payment;

// SHELL
public class FileUploadClickListener {
}
