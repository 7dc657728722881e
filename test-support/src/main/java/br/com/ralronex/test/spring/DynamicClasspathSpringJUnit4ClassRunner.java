package br.com.ralronex.test.spring;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.LogFactory;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.junit.runners.model.TestClass;
import org.springframework.test.context.TestContextManager;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.util.ClassUtils;

/**
 * Runner that fetches the dependencies listed in the test class's EloTestContext with Maven. It
 * puts the resulting jars on one class loader shared by every runner in the JVM.
 */
public class DynamicClasspathSpringJUnit4ClassRunner extends SpringJUnit4ClassRunner {

	/**
	 * Argument 1 is the separator, then the lib dir, group path, artifactId and version. For
	 * example, lib dir /tmp/test-lib/000000ff with a.b:c:1.0 gives
	 * /tmp/test-lib/000000ff/a/b/c/1.0.
	 */
	private static final String MK_DEPENDENCY_WORK_DIR = "%2$s%1$s%3$s%1$s%4$s%1$s%5$s";
	/**
	 * M2_HOME /opt/m gives /opt/m/bin/mvn, or /opt/m\bin\mvn.bat on Windows.
	 */
	private static final String CMD_MAVEN = "%2$s%1$sbin%1$smvn%3$s";
	private static final String CLASSPATH_PREFIX = "classpath:";

	public DynamicClasspathSpringJUnit4ClassRunner(Class<?> clazz)
			throws InitializationError {
		super(clazz);
	}

	private static final String PATH_SEP = File.pathSeparator;
	private static final String FILE_SEP = File.separator;
	private static final String TMPDIR = "java.io.tmpdir";
	private static String OS = System.getProperty("os.name").toLowerCase();
	private static ClassLoader originalClassLoader;
	private static DynamicClassLoader dynamicClassLoader;
	/**
	 * Annotations compare by value, so test classes that declare identical dependency lists reuse
	 * the same URLs.
	 */
	private static Map<EloTestContext, URL[]> urlCache = new HashMap<>();

	static {
		// This is built once per JVM. A failure aborts class initialization, so no runner of this
		// type can be created afterwards.
		try {
			dynamicClassLoader = new DynamicClassLoader(
					getOriginalClassLoader());
		} catch (NoSuchMethodException | SecurityException
				| NoSuchFieldException | IllegalArgumentException
				| IllegalAccessException e) {
			logError(e);
			throw new RuntimeException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retorna classLoader a ser usado em tentativas de criação de
	 * dynamicClassLoader/SpringJUnit4ClassRunner caso essa seja a primeira
	 * criação do classLoader;
	 * 
	 * Após a primeira criação, o metodo retorna sempre o mesmo classLoader
	 * criado.
	 * 
	 * @return classLoader original antes da criação do dynamicClassLoader
	 */
	private static ClassLoader getOriginalClassLoader() {
		if (originalClassLoader == null) {
			originalClassLoader = ClassUtils.getDefaultClassLoader();
		}

		return originalClassLoader;
	}

	@Override
	protected TestContextManager createTestContextManager(Class<?> clazz) {

		// This runs inside the superclass constructor, where getTestClass() is already set. The
		// loader is installed before the manager exists so Spring loads through it.
		Thread.currentThread().setContextClassLoader(dynamicClassLoader);
		configDynamicClasspath();
		return super
				.createTestContextManager(clazz);
	}

	@Override
	protected Statement withBeforeClasses(Statement statement) {
		// The loader is static and shared, so another test class may have switched its classpath
		// since this runner was built. It is reapplied before the class-level callbacks.
		configDynamicClasspath();
		return super.withBeforeClasses(statement);
	}

	/**
	 * Constroi a (nova) lista de URL para carregar novos jars requeridos
	 * atualiza o classLoader utilizado com a nova lista se necessário..
	 */
	private void configDynamicClasspath() {
		try {
			EloTestContext eloTestContext = getEloTestContext();
			// Without the annotation the loader keeps whatever classpath it already had.
			if (eloTestContext != null) {
				URL[] classPathURLs = urlCache.get(eloTestContext);
				if (classPathURLs == null) {
					classPathURLs = buildClassPathURLs(eloTestContext);
					urlCache.put(eloTestContext, classPathURLs);
				}
				dynamicClassLoader.setDynamicClasspath(classPathURLs);
			}
		} catch (NoSuchFieldException | SecurityException
				| IllegalArgumentException | IllegalAccessException
				| IOException e) {
			logError(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retorna o eloTest context da classe de teste atual
	 * 
	 * @return
	 */
	private EloTestContext getEloTestContext() {
		TestClass clazz = getTestClass();
		return clazz
				.getAnnotation(EloTestContext.class);

	}

	/**
	 * Faz o download dos jars e gera as URLs utilizando como base a
	 * CLASSPATH_PREFIX
	 * 
	 * @param eloTestContext
	 * @return
	 */
	private URL[] buildClassPathURLs(EloTestContext eloTestContext) {
		// The lib dir is prepared and emptied before any download, so the scan sees only jars
		// fetched for this context.
		String classpath = buildClasspath(prepareLibDir(eloTestContext),
				eloTestContext);
		if (classpath != null) {
			try {
				return buildUrlArray(classpath.split(File.pathSeparator));
			} catch (MalformedURLException e) {
				logError(e);
				throw new RuntimeException(e.getLocalizedMessage(), e);
			}
		}

		return null;
	}

	/**
	 * Efetua download dos artefatos de acordo com a lista definida na
	 * eloTestContext e retorna o classpath resultante
	 * 
	 * @param fileLibDir
	 * @param testContext
	 * @return classpath contendo os jars encontrados em fileLibDir
	 */
	private String buildClasspath(File fileLibDir, EloTestContext testContext) {

		HashMap<String, ArtifactItem> artifactItens = new HashMap<>();

		// Declarations merge by groupId and artifactId. See artifactItemFromDependency for how
		// exclusions and repeated versions combine.
		for (TestDependency dependency : testContext.dependencies()) {
			ArtifactItem artifactItem = artifactItemFromDependency(dependency,
					artifactItens);
			artifactItens.put(artifactItem.getKey(), artifactItem);
		}

		for (ArtifactItem current : artifactItens.values()) {
			// Excluded items are not downloaded. They only feed the exclude list passed to
			// copy-dependencies.
			if (!current.isExcluded()) {
				File fileWorkingDir = dependencyWorkingDir(fileLibDir, current);
				getArtifactFile(fileWorkingDir, current, MavenPackageType.JAR,
						artifactItens);
			}
		}

		// Collects every jar under the lib dir, both the fetched artifacts and the dependencies
		// copied into each lib subdirectory.
		return scanLibDir(fileLibDir);
	}

	/**
	 * Procura por arquivos com extensao jar diretamente abaixo de fileLibDir e
	 * em todos os subdiretorios de fileLibDir, gerando lista separada por PATH_SEP;
	 * 
	 * @param fileLibDir
	 * @return lista de classPathEntries para fileLibDir.
	 */
	private String scanLibDir(File fileLibDir) {
		StringBuilder sbScanResult = new StringBuilder();

		scanDir(fileLibDir, sbScanResult);

		return sbScanResult.toString();
	}

	/**
	 * Faz a varredura dos diretorios abaixo de fileDir acumulando em
	 * sbScanResult todos os arquivos encontrados com extensao jar
	 * 
	 * @param fileDir
	 * @param sbScanResult
	 */
	private void scanDir(File fileDir, StringBuilder sbScanResult) {
		// Entry order follows File.listFiles, which guarantees no particular order.
		File[] arListFiles = fileDir.listFiles();
		for (File current : arListFiles) {
			if (current.isFile() && current.getName().endsWith(".jar")) {
				if (sbScanResult.length() > 0) {
					sbScanResult.append(PATH_SEP);
				}
				sbScanResult.append(current);
			} else if (current.isDirectory()) {
				scanDir(current, sbScanResult);
			}
		}
	}

	/**
	 * checa a existência do diretório para incluir jars da lista de dependências
	 * definida na eloTestContext e cria o mesmo se necessário efetuando clean se já
	 * existe
	 * 
	 * @param eloTestContext
	 * @return
	 */
	private File prepareLibDir(EloTestContext eloTestContext) {
		File fileLibDir;

		// With tmpdir /tmp and hash 255 this gives /tmp/test-lib/000000ff. Equal annotations share
		// the same directory.
		fileLibDir = new File(String.format("%s%stest-lib%2$s%3$08x",
				System.getProperty(TMPDIR), FILE_SEP, eloTestContext.hashCode()));
		// An existing directory is emptied, so the first build of a context in each JVM downloads
		// again.
		if (fileLibDir.exists()) {
			cleanDirectory(fileLibDir);

		} else if (!fileLibDir.mkdirs()) {
			throw new RuntimeException(
					"Não foi possível criar o diretório para as bibliotecas a"
							+ " serem utilizadas nos testes");
		}
		return fileLibDir;
	}

	/**
	 * Remove do sistema de arquivos todos os elementos abaixo de fileLibDir;
	 * 
	 * @param fileLibDir
	 */
	private void cleanDirectory(File fileLibDir) {
		File[] listFiles = fileLibDir.listFiles();

		for (File file : listFiles) {
			// Children are removed first because File.delete fails on a non-empty directory.
			// fileLibDir itself is kept.
			if (file.isDirectory()) {
				cleanDirectory(file);
			}

			if (!file.delete()) {
				throw new RuntimeException(
						String.format("Não foi possível excluir \"%s\"", file));
			}

		}
	}

	/**
	 * Cria uma array de URL a partir da lista de jars passada
	 * 
	 * @param includes
	 * @return
	 * @throws MalformedURLException
	 */
	private URL[] buildUrlArray(String[] includes) throws MalformedURLException {
		List<URL> urlList = new ArrayList<>();
		for (String strUrl : includes) {
			// Resolved with Class.getResource, so a path without a leading slash is relative to
			// this class's package.
			if (strUrl.startsWith(CLASSPATH_PREFIX)) {
				urlList.add(getClass().getResource(
						strUrl.replaceFirst(CLASSPATH_PREFIX, "")));
			} else {
				urlList.add(new File(strUrl).toURI().toURL());
			}
		}

		return urlList.toArray(new URL[urlList.size()]);
	}

	/**
	 * Gera um ArtifactItem contendo a dependência passada em dependency
	 * utilizado listagem de artifacts definida em artifactItens
	 * 
	 * @param dependency
	 * @param artifactItens
	 * @return artifactItem para a dependency
	 */
	private ArtifactItem artifactItemFromDependency(TestDependency dependency,
			HashMap<String, ArtifactItem> artifactItens) {
		String groupId = dependency.groupId();
		String artifactId = dependency.artifactId();
		boolean excluded = dependency.excluded();
		String key = ArtifactItem.formatKey(groupId, artifactId);
		ArtifactItem item = artifactItens.get(key);

		// An exclusion overrides an earlier included declaration of the same key and discards the
		// versions it collected.
		if (excluded && item != null && !item.isExcluded()) {
			artifactItens.remove(key);
			item = null;
		}

		if (item == null) {
			item = new ArtifactItem(groupId, artifactId, excluded);
			artifactItens.put(key, item);
		}

		// Once a key is excluded, later included declarations add no versions. Repeated included
		// declarations accumulate versions.
		if (!item.isExcluded()) {
			item.addVersion(dependency.version());
		}

		return item;

	}

	/**
	 * Obtém o diretório de trabalho para a última versão do ArtifactItem
	 * informado
	 * 
	 * @param fileLibDir
	 * @param current
	 * @return
	 */
	private File dependencyWorkingDir(File fileLibDir, ArtifactItem current) {
		String strWorkingDir = String.format(MK_DEPENDENCY_WORK_DIR, FILE_SEP,
				fileLibDir,
				current.getGroupId().replaceAll(Pattern.quote("."),
						Matcher.quoteReplacement(FILE_SEP)),
				current.getArtifactId(), current.getLastVersion()
						.getVersionString());
		File fileWorkingDir = new File(strWorkingDir);

		if (!fileWorkingDir.exists() && !fileWorkingDir.mkdirs()) {
			throw new RuntimeException(
					String.format(
							"Não foi possível criar diretório de trabalho \"%s\"",
							strWorkingDir));
		}
		return fileWorkingDir;
	}

	/**
	 * Efetua download do artefato definido em item fazendo recursivo para obter
	 * o pom do artefato e posteriormente jar.
	 * 
	 * @param fileWorkingDir
	 * @param item
	 * @param type
	 * @param artifactItens
	 */
	private void getArtifactFile(File fileWorkingDir, ArtifactItem item,
			MavenPackageType type, HashMap<String, ArtifactItem> artifactItens) {
		List<String> cmdList = cmdListToGetArtifact(item, type);

		// The POM comes first because copy-dependencies runs in the working directory and reads
		// the pom.xml written there. The jar is fetched afterwards.
		if (type == MavenPackageType.JAR) {
			getArtifactFile(fileWorkingDir, item, MavenPackageType.POM,
					artifactItens);
			runCmdList(fileWorkingDir, cmdList);
		} else {
			// When the list is null (excluded or already loaded), only copy-dependencies runs.
			runCmdList(fileWorkingDir, cmdList);
			cmdList = cmdDownloadArtifactDependencies(fileWorkingDir,
					artifactItens);
			runCmdList(fileWorkingDir, cmdList);
		}
	}

	private List<String> cmdDownloadArtifactDependencies(File fileWorkingDir,
			HashMap<String, ArtifactItem> artifactItens) {
		List<String> cmdList = initCmdList();
		File fileDepLibDir = new File(String.format("%2$s%1$slib", FILE_SEP,
				fileWorkingDir));

		if (!fileDepLibDir.exists()) {
			boolean criado = fileDepLibDir.mkdirs();
			assert criado;
		}

		cmdList.add("dependency:copy-dependencies");

		// Matching is by artifactId only, so an excluded id drops every copied artifact with that
		// id, whatever its group.
		String excludeList = buildExcludeList(artifactItens);
		if (excludeList.length() > 0) {
			cmdList.add(String.format("-DexcludeArtifactIds=%s", excludeList));
		}

		cmdList.add("-Dmdep.stripClassifier=true");
		// Copies already in the lib dir are replaced.
		cmdList.add("-DoverWriteReleases=true");
		cmdList.add("-DoverWriteSnapshots=true");
		cmdList.add(String.format("-DoutputDirectory=%s", fileDepLibDir));
		return cmdList;
	}

	/**
	 * Retorna lista das dependencias que deseja-se excluir separadas por
	 * virgula
	 * 
	 * @param artifactItens
	 * @return
	 */
	private String buildExcludeList(HashMap<String, ArtifactItem> artifactItens) {
		StringBuilder sbExclude = new StringBuilder();
		for (ArtifactItem item : artifactItens.values()) {
			if (item.isExcluded()) {
				if (sbExclude.length() > 0) {
					sbExclude.append(",");
				}
				sbExclude.append(item.getArtifactId());
			}
		}
		return sbExclude.toString();
	}

	/**
	 * Constroi a lista de cmd para obter o artifact definido no em ArtifactItem
	 * 
	 * @param item
	 * @param type
	 * @return
	 */
	private List<String> cmdListToGetArtifact(ArtifactItem item,
			MavenPackageType type) {
		List<String> cmdList;

		// A null list makes runCmdList do nothing.
		if (item.isExcluded()) {
			cmdList = null;
		} else {
			ArtifactVersion lastVersion = item.getLastVersion();
			if (lastVersion.isLoaded()) {
				/*
				 * A versão mais atual já foi carregada. Nesse caso não faça
				 * nada
				 */
				cmdList = null;
			} else {
				cmdList = initCmdList();
				cmdList.add("dependency:get");
				cmdList.add(String.format("-Dartifact=%s:%s:%s",
						item.getGroupId(), item.getArtifactId(),
						lastVersion.getVersionString()));

				if (type == MavenPackageType.POM) {
					cmdList.add("-Ddest=pom.xml");
				} else {
					cmdList.add(String.format("-Ddest=%s-%s.jar",
							item.getArtifactId(), lastVersion.getVersionString()));
				}
				cmdList.add(String.format("-Dpackaging=%s", type.getCmd()));
			}
		}

		return cmdList;
	}

	/**
	 * Inicia a construção do comando maven com o executavel
	 * 
	 * @return
	 */
	private List<String> initCmdList() {
		List<String> cmdList = new ArrayList<>();
		String m2Home = System.getenv("M2_HOME");
		// This is checked only when assertions are enabled.
		assert m2Home != null;

		cmdList.add(String.format(CMD_MAVEN, FILE_SEP, m2Home,
				isWindows() ? ".bat" : ""));
		return cmdList;
	}

	private boolean isWindows() {

		return (OS.indexOf("win") >= 0);

	}

	/**
	 * Executa lista de comandos cmdList
	 * 
	 * @param fileWorkingDir
	 *            - diretorio de trabalho para execucao de cmdList
	 * @param cmdList
	 *            - lista de comandos a ser executada
	 */
	private void runCmdList(File fileWorkingDir, List<String> cmdList) {
		if (cmdList != null) {
			Process process = buildProcess(fileWorkingDir, cmdList);

			List<String> outputLines = new ArrayList<>();

			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()))) {
				String outLine;
				while ((outLine = reader.readLine()) != null) {
					logInfo(outLine);
					outputLines.add(outLine);

					try {
						// exitValue throws IllegalThreadStateException while the process is still
						// running, and reading then continues. A non-zero exit seen while output
						// remains aborts the run.
						if (process.exitValue() != 0) {
							throw new RuntimeException("Erro executando maven");
						}
					} catch (IllegalThreadStateException e) {
					}
				}
				if (process.waitFor() != 0) {
					throw new RuntimeException("Erro executando maven");
				}
			} catch (IOException e) {
				logError(e);
				throw new RuntimeException(e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				logError(e);
				throw new RuntimeException(e);
			} finally {
				process.destroy();
			}
		}

	}

	/**
	 * cria e inicia o processo a ser executado para construir o arquivo ou
	 * arquivos de classpath
	 * 
	 * @param fileWorkingDir
	 * @param cmdList
	 * @return
	 */
	private Process buildProcess(File fileWorkingDir, List<String> cmdList) {
		ProcessBuilder builder = new ProcessBuilder(cmdList);

		builder.directory(fileWorkingDir);
		// Stderr is merged into stdout so one reader drains all output.
		builder.redirectErrorStream(true);

		try {
			return builder.start();
		} catch (IOException e) {
			logError(e);
			throw new RuntimeException(e);
		}

	}

	private void logInfo(String outLine) {
		LogFactory.getLog(getClass()).info(outLine);
	}

	private static void logError(Exception e) {
		LogFactory.getLog(DynamicClasspathSpringJUnit4ClassRunner.class).error(
				e.getLocalizedMessage(), e);
	}

}
