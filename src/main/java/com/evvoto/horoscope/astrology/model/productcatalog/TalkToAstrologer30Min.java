/*
 * Price for the 30-minute talk-to-astrologer item, using the inherited IN and Other.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

public class TalkToAstrologer30Min extends CommonPriceModel {
}
