/*
 * Combines the Hibernate post-event listeners for entity insert, update and delete, and for
 * collection recreate, remove and update, with Initializable. Implementations therefore receive
 * every entity and collection event plus a configuration-time initialize call.
 */
package br.com.ralronex.syslog;

import org.hibernate.event.Initializable;
import org.hibernate.event.PostCollectionRecreateEventListener;
import org.hibernate.event.PostCollectionRemoveEventListener;
import org.hibernate.event.PostCollectionUpdateEventListener;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostUpdateEventListener;

public interface SyslogEventListener extends PostInsertEventListener, PostUpdateEventListener, PostDeleteEventListener, PostCollectionRecreateEventListener, PostCollectionRemoveEventListener, PostCollectionUpdateEventListener, Initializable {

}
