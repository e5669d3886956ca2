// Stand-in for the payment gateway that PaymentActivity hands payments to. It takes no money, so
// every payment ends unpaid; only test code may replace the instance with one that answers paid.
package gateway;

public class PaymentGateway {

    public static PaymentGateway instance = new PaymentGateway();

    /**
     * Returns whether the payment completed.
     */
    public boolean pay(String paymentId, int amount, String referenceNo, String browserCallback, String webhookCallback) {
        return false;
    }

    public String getPaymentMethod() {
        return "CARD";
    }
}
