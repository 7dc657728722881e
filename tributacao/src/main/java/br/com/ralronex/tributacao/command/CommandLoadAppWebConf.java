/*
 * CommandTransactional contract with no setters, whose loadAppWebConf returns an AppWebConfEntity
 * directly.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;

public interface CommandLoadAppWebConf extends CommandTransactional {
    AppWebConfEntity loadAppWebConf();
}
