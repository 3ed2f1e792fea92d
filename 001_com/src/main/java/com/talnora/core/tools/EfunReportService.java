/*
 * Holds one process-wide listener list behind an eagerly created static instance. Vector
 * synchronises each single add and read, and addWalletListeners skips null and already-registered
 * listeners.
 */
package com.talnora.core.tools;

import java.util.Vector;

/**
 * Keeps the listeners that hear of store payments.
 */
public class EfunReportService {

    private static final EfunReportService INSTANCE = new EfunReportService();

    private final Vector<EfunReportListener> walletListeners = new Vector<EfunReportListener>();

    public static EfunReportService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live list itself, so a caller iterating it must lock it against concurrent adds.
     */
    public Vector<EfunReportListener> getWalletListeners() {
        return walletListeners;
    }

    public void addWalletListeners(EfunReportListener listener) {
        if (listener != null && !walletListeners.contains(listener)) {
            walletListeners.add(listener);
        }
    }
}
