// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): what a bank card scan
// reads, the card number and the bank ("name(code)").
package com.tencent.ocr.sdk.entity;

public class BankCardOcrResult {

    private String cardNo;
    private String bankInfo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }
}
