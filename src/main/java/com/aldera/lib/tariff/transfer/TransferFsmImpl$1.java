/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.aldera.lib.tariff.transfer;

class TransferFsmImpl$1 {
}
