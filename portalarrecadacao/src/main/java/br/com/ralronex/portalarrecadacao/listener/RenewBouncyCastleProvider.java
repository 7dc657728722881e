/*
 * Servlet context listener, picked up through @WebListener. On startup it replaces any security
 * provider registered under the EloCryptoUtils name with a new BouncyCastleProvider, and on
 * shutdown it removes that provider again.
 */
package br.com.ralronex.portalarrecadacao.listener;

import br.com.ralronex.util.crypto.EloCryptoUtils;

import java.security.Provider;
import java.security.Security;
import java.util.Objects;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

@WebListener
public class RenewBouncyCastleProvider implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        Provider bouncyCastleProvider = Security.getProvider(EloCryptoUtils.BOUNCY_CASTLE_PROVIDER_NAME);   
        if (Objects.nonNull(bouncyCastleProvider)) {
            // Removing first matters because Security.addProvider returns -1 and installs nothing
            // when a provider with the same name is already present.
            Security.removeProvider(EloCryptoUtils.BOUNCY_CASTLE_PROVIDER_NAME);
        }
        Security.addProvider(new BouncyCastleProvider());  
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        Provider bouncyCastleProvider = Security.getProvider(EloCryptoUtils.BOUNCY_CASTLE_PROVIDER_NAME);
        if (Objects.nonNull(bouncyCastleProvider)) {
            Security.removeProvider(EloCryptoUtils.BOUNCY_CASTLE_PROVIDER_NAME);
        }
    }

}
