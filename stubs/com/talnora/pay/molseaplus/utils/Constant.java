// Stand-in for the MOL SEA Plus billing bridge (its SDK can't be had here): the card channels it knows.
package com.talnora.pay.molseaplus.utils;

public class Constant {

    public enum PayType {
        MSP_CARDS, MSP_CARD_ONETWOCALL, MSP_CARD_HAPPY, MSP_CARD_MOLPOINTS, MSP_CARD_TRUEMONEY
    }
}
