package com.evvoto.horoscope.astrology.model.paddleModelClasses;

/** The "checkout" object of a Paddle order response; none of its keys is read. */
public class checkout {
}
