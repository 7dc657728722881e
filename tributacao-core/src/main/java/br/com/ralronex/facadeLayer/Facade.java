package br.com.ralronex.facadeLayer;

/**
 * Base of every facade. A facade takes a fresh command from one of its getCommand methods, sets
 * its inputs, hands it to the command container and reads the outputs back.
 */
public abstract class Facade {

	private final CommandContainer commandContainer = new CommandContainer();

	protected CommandContainer getCommandContainer() {
		return commandContainer;
	}

}
