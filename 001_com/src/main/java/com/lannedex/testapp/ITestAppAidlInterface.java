/*
 * As the aidl tool makes it from ITestAppAidlInterface.aidl:
 *   interface ITestAppAidlInterface {
 *       boolean isTestMode();
 *       String getGameConfig(String param);
 *       void saveData(String data);
 *       void saveReport(String report);
 *       void log(String msg);
 *   }
 * The service behind it is the test platform app (another program).
 */
package com.lannedex.testapp;

/**
 * Callers get an instance from Stub.asInterface on a bound service's binder; every method can
 * throw RemoteException, for example when the other process has died.
 */
public interface ITestAppAidlInterface extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.lannedex.testapp.ITestAppAidlInterface {

        /**
         * Written as the token at the start of every call and checked by enforceInterface on
         * arrival; both apps must use the same string, or the call is refused with a
         * SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "com.lannedex.testapp.ITestAppAidlInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it when the caller and the service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lannedex.testapp.ITestAppAidlInterface interface,
         * generating a proxy if needed.
         */
        public static com.lannedex.testapp.ITestAppAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the object itself is returned and calls are plain method calls;
            // from another process a Proxy marshals each call into Parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.lannedex.testapp.ITestAppAidlInterface))) {
                return ((com.lannedex.testapp.ITestAppAidlInterface) iin);
            }
            return new com.lannedex.testapp.ITestAppAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The platform's descriptor query, answered without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isTestMode: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isTestMode();
                    // The no-exception header goes before the result because the Proxy reads it
                    // first with readException and only then the value; both sides must keep this
                    // order.
                    reply.writeNoException();
                    // A boolean travels as an int, true as 1 and false as 0, and the Proxy reads
                    // any non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getGameConfig: {
                    data.enforceInterface(descriptor);
                    // Reads the argument in the order the Proxy wrote it: the token, then the
                    // string.
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _result = this.getGameConfig(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_saveData: {
                    data.enforceInterface(descriptor);
                    this.saveData(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveReport: {
                    data.enforceInterface(descriptor);
                    this.saveReport(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_log: {
                    data.enforceInterface(descriptor);
                    this.log(data.readString());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.lannedex.testapp.ITestAppAidlInterface {
            /**
             * The binder of the other process; every call is a transact on it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isTestMode() throws android.os.RemoteException {
                // Parcels come from a shared pool, so both are recycled in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call wait for the reply, blocking the calling thread until
                    // the service answers.
                    mRemote.transact(Stub.TRANSACTION_isTestMode, _data, _reply, 0);
                    // Rethrows on this side an exception that the service wrote in place of
                    // writeNoException.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getGameConfig(java.lang.String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_getGameConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveData(java.lang.String data) throws android.os.RemoteException {
                transactString(Stub.TRANSACTION_saveData, data);
            }

            @Override
            public void saveReport(java.lang.String report) throws android.os.RemoteException {
                transactString(Stub.TRANSACTION_saveReport, report);
            }

            @Override
            public void log(java.lang.String msg) throws android.os.RemoteException {
                transactString(Stub.TRANSACTION_log, msg);
            }

            /**
             * Shared by the three methods that send one string and return nothing. For example,
             * saveReport("r") sends code FIRST_CALL_TRANSACTION + 3 with the token and then "r",
             * and Stub's onTransact routes it to saveReport.
             */
            private void transactString(int code, java.lang.String value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are numbered in the interface's method order from FIRST_CALL_TRANSACTION, and the
         * test app's side must use the same numbers. Reordering or inserting a method changes
         * which method a code reaches.
         */
        static final int TRANSACTION_isTestMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getGameConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_saveData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_saveReport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_log = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    public boolean isTestMode() throws android.os.RemoteException;

    public java.lang.String getGameConfig(java.lang.String param) throws android.os.RemoteException;

    public void saveData(java.lang.String data) throws android.os.RemoteException;

    public void saveReport(java.lang.String report) throws android.os.RemoteException;

    public void log(java.lang.String msg) throws android.os.RemoteException;
}
