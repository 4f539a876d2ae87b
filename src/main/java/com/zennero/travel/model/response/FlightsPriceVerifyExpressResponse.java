/*
 * Pairs a generated form response with a price verification response, each reached through a
 * getter that has no setter.
 */
package com.zennero.travel.model.response;

public class FlightsPriceVerifyExpressResponse extends ResponseModel {
    private GenerateFormResponse comboFormGenerationOutput;
    private PriceVerificationResponse priceVerificationOutput;

    public GenerateFormResponse getComboFormGenerationOutput() {
        return this.comboFormGenerationOutput;
    }

    public PriceVerificationResponse getPriceVerificationOutput() {
        return this.priceVerificationOutput;
    }
}
