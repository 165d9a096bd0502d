/*
 * Callback interface with a single method that receives a raw ArrayList.
 */
package app.billing;

import java.util.ArrayList;

public interface PurchasesResponseListener {
    void onResult(ArrayList arrayList);
}
