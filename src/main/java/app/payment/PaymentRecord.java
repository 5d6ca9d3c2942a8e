package app.payment;

public class PaymentRecord {

    private Integer cashback;

    private Integer feeAmount;

    private Integer points;

    private Integer statusCode;

    private Integer sequenceNo;

    private String receiptNo;

    private String currency;

    private boolean captured;

    private String note;

    private String remark;

    private String approvalCode;

    private String traceId;

    private String merchantNote;

    private String batchId;

    private String cardHolderName;

    private Integer paymentType;

    private Integer terminalType;

    private String cardBrand;

    private String language;

    private Integer installments;

    private String phone;

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getMerchantNote() {
        return merchantNote;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setMerchantNote(String merchantNote) {
        this.merchantNote = merchantNote;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getRemark() {
        return remark;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setNote(String note){
        this.note = note;
    }

    public String getLanguage() {
        return language;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setReceiptNo(String receiptNo){
        this.receiptNo = receiptNo;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getInstallments(){
        return installments;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setStatusCode(Integer statusCode){
        this.statusCode = statusCode;
    }

    public void setPoints(Integer points){
        this.points = points;
    }

    public void setFeeAmount(Integer feeAmount){
        this.feeAmount = feeAmount;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCashback(Integer cashback) {
        this.cashback = cashback;
    }

    public Integer getCashback() {
        return cashback;
    }

    public String getNote(){
        return note;
    }

    public void setSequenceNo(Integer sequenceNo){
        this.sequenceNo = sequenceNo;
    }

    public void setCaptured(boolean captured){
        this.captured = captured;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public Integer getFeeAmount(){
        return feeAmount;
    }

}
