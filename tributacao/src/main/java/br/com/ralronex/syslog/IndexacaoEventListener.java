/*
 * Combines Hibernate's post-insert and post-update listener contracts into one type.
 */
package br.com.ralronex.syslog;

import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostUpdateEventListener;

public interface IndexacaoEventListener extends PostInsertEventListener, PostUpdateEventListener {

}
