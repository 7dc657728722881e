package br.com.ralronex.portalarrecadacao.utils;

import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Classe que implementa um appender com o objetivo de retornar
 * mensagens de LOGs de uma determinada thread
 */
public class CustomAppender extends AbstractAppender {

    /**
     * Mensagens de log armazenadas em uma lista
     */
    private final List<String> logs = new ArrayList<String>();

	private String threadName = "";

    /**
     * Construtor da classe
     * @param name nome do appender
     * @param threadName nome da thread cujas mensagens serão armazenadas
     */
    public CustomAppender(String name, String threadName) {
        // No filter is passed, so every event reaches append and the selection happens there.
        super(name,
                null,
                PatternLayout.newBuilder().
                        withPattern("[%-5level] %d{yyyy-MM-dd HH:mm:ss} [%t] %c{1} - %msg%n").
                        build());
        this.threadName = threadName;
    }

    /**
     * Sobrescreve o método append para adicionar uma mensagem de LOG na lista de mensagens.
     */
    @Override
    public void append(LogEvent event) {
        // The filter runs on the formatted line, which holds the thread name through %t. A name
        // that also appears in another thread's message text or logger name is stored too.
        String data = new String(getLayout().toByteArray(event)).trim();
        // With an empty thread name nothing is ever stored.
        if (!EloStringUtils.isEmpty(this.threadName)) {
        	if (data.contains(this.threadName)) {
                synchronized (logs) {
                    logs.add(data);
                }
        	}
        }
    }

    /**
     * Retorna as mensagens de LOG em uma única string, cada uma separada por uma quebra de linha
     */
    public String getLogs() {
        // Returns an empty string when no message is stored.
        synchronized (logs) {
            return Joiner.on("\n").join(logs);
        }
    }
    
    /**
     * Limpa as mensagens de log armazenadas na lista de logs
     */
    public void clearLogs(){
    	synchronized (logs) {
    		this.logs.clear();
    	}
    }

}
