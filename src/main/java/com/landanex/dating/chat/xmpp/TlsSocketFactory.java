/*
 * Builds a TLS SSLContext with the platform defaults and forwards every socket-creation call to
 * that context's own socket factory. The connection manager does not pass this wrapper to Smack.
 * It reads the public delegate and sslContext fields directly and hands them to the Smack
 * configuration.
 */
package com.landanex.dating.chat.xmpp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;

    public SSLContext sslContext;

    /**
     * If getInstance or init throws, the stack trace is printed and both fields stay null. Any
     * later createSocket call on this wrapper then has no delegate, and any caller reading the
     * fields gets null.
     */
    public TlsSocketFactory() {
        try {
            sslContext = SSLContext.getInstance("TLS");
            // the platform's default trust managers validate the server certificate
            sslContext.init(null, null,
                    new SecureRandom());
            delegate = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket s; with autoClose true, closing the TLS
        // socket also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

}
