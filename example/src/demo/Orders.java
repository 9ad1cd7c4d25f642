/*
 * Demo program with two GenTraceId-marked methods, one given an explicit key, one not; main calls
 * both, prints what they return, then passes an API name to SpiComponents.
 */
package demo;

import lorvelix.god.annotation.GenTraceId;
import lorvelix.god.util.SpiComponents;

public class Orders {

    @GenTraceId(key = "orderId")
    public int total(int... prices) {
        int sum = 0;
        for (int price : prices) {
            sum += price;
        }
        System.out.println("total body: " + sum);
        return sum;
    }

    @GenTraceId
    public String status() {
        System.out.println("status body");
        return "shipped";
    }

    public static void main(String[] args) {
        Orders orders = new Orders();
        // The varargs call sums 3 + 4 + 5, so total prints and returns 12.
        System.out.println("total returned " + orders.total(3, 4, 5));
        System.out.println("status returned " + orders.status());
        SpiComponents.joinGenTraceId("orders-api");
    }
}
