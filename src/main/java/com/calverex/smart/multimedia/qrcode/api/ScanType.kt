package com.calverex.smart.multimedia.qrcode.api

/**
 * Which codes the scanner looks for: Default takes every format, QRCode only QR codes, BarCode only
 * one-dimensional bar codes.
 */
enum class ScanType {
    Default,
    QRCode,
    BarCode
}
