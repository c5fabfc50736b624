package de.aldarel.loop;

import de.aldarel.API;
import de.aldarel.Application;
import de.aldarel.Logic;
import de.aldarel.LogicManager;
import de.aldarel.RenderManager;
import de.aldarel.gui.Container;
import de.aldarel.gui.Dialog;
import de.aldarel.gui.MouseEventManager;
import de.aldarel.keyboard.KeyEventManager;
import de.aldarel.resources.Resources;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.Renderable;

import unnamed.ApplicationConfig;
import unnamed.DelayedTasks;
import unnamed.DelegatingDragHandler;
import unnamed.DialogManager;
import unnamed.GuiAssets;
import unnamed.ListenerSlot;
import unnamed.LoopKeyManager;
import unnamed.MainContainer;
import unnamed.MessageOverlay;
import unnamed.PostProcessor;
import unnamed.ScreenshotKeyListener;
import unnamed.SkipKeyListener;
import unnamed.WorkingIndicator;
import unnamed.AnimationRunner;

/**
 * Take control over the games windows by implementing your own loop. You can
 * register components to the Loop, whose logic and rendering are executed by
 * the Loop's {@link LogicManager} and {@link RenderManager}.
 * 
 * 
 * @param <T>
 *            The concrete type of the Application, which initialized this Loop.
 */
public class Loop<T extends Application<? extends ApplicationConfig>> implements Logic, Renderable
{
	/**
	 * The console and the working visualization are static, so every Loop shares them. They are
	 * registered globally once, when the class is initialized, and not per instance.
	 */
	public final static MessageOverlay console;
	protected static WorkingVisualization workingVisualization;
	static
	{
		console = new MessageOverlay(GuiAssets.sansFont);
		setWorkingVisualization(new WorkingIndicator(Resources.getTexture("img/gui/loading")));
		// The render priority 3000 is above every render priority used in this file: background
		// -2000, postprocess -2100 and 1900, gui 2000, dialogs 2001.
		registerGlobally(console, "console", 0, 3000);
		KeyEventManager.registerGlobalKeyDownListener(Keyboard.KEY_SYSRQ, new ScreenshotKeyListener());
	}
	public final T application;
	public boolean active;
	public final LogicManager logicManager = new LogicManager();
	public final RenderManager renderManager = new RenderManager(true);
	/**
	 * The concurrent queue lets queueRunnable add entries from any thread while doLogic drains it.
	 */
	protected final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();
	/**
	 * Plays the animations of this Loop.
	 */
	public final AnimationRunner animationHandler = new AnimationRunner();
	/**
	 * The handler the {@link #mouseEventManager} passes mouse events to.
	 */
	public final ListenerSlot mouseHandler = new DelegatingDragHandler(this, null);
	/**
	 * Field initializers run in textual order. mouseHandler must stay declared above this line, or
	 * the manager would receive null.
	 */
	public final MouseEventManager mouseEventManager = new MouseEventManager(mouseHandler);
	private final DialogManager dialogHandler = new DialogManager(this);
	public final KeyEventManager keyEventManager = new LoopKeyManager(this);
	public final MainContainer gui = new MainContainer(this);
	private Background background;
	private final DelayedTasks delayedRunnables = new DelayedTasks(null);
	private PostProcessor postprocessor;
	private int frameCount;

	/**
	 * Creates a new Loop and registers its default components to its
	 * {@link LogicManager} and {@link RenderManager}.
	 * 
	 * @param application
	 *            The application, which uses this instance of Loop.
	 */
	public Loop(T application)
	{
		this.application = application;
		// Logic priorities set here: delayed tasks -10000, dialogs -1001, mouse -1000, animations
		// -1, gui 1, keys default. Dialogs render at 2001, just above the gui's 2000.
		registerWithPriorities(gui, "gui", 1, 2000);
		logicManager.register(delayedRunnables, "DelayedRunnables", -10000);
		logicManager.register(keyEventManager, "keyeventmanager");
		logicManager.register(animationHandler, "AnimationHandler", -1);
		logicManager.register(mouseEventManager, "mouse listener", -1000);
		registerWithPriorities(dialogHandler, "DialogHandler", -1001, 2001);
		keyEventManager.registerKeyDownListener(Keyboard.KEY_ESCAPE, new SkipKeyListener(this));
		// The gui receives mouse events from the manager, in addition to its logic and render
		// registration.
		mouseEventManager.register(gui);
	}

	/**
	 * Disables postprocessing. Unregisters the beginPass and endPass objects of the
	 * {@link PostProcessor} from the {@link Loop#renderManager}.
	 */
	@API
	public void disablePostprocessing()
	{
		// The PostProcessor instance is kept, so getPostprocessor still returns it after disabling
		// and enablePostprocessing reuses it.
		if (postprocessor != null)
		{
			renderManager.unregister(postprocessor.beginPass);
			renderManager.unregister(postprocessor.endPass);
		}
	}

	/**
	 * Does one cycle.
	 */
	@Override
	public void doLogic()
	{
		// The size is taken once before polling. A runnable that throws ends this cycle early: the
		// later runnables stay queued and logicManager.doLogic is skipped.
		for (int n = pendingRunnables.size(); n > 0; n--) // those queued meanwhile run next cycle
			pendingRunnables.poll().run();
		logicManager.doLogic();
		// This counts logic cycles, not rendered frames.
		frameCount++;
	}

	/**
	 * Enables postprocessing. A new {@link PostProcessor} is instantiated if there
	 * is none yet. Its passes get registered to the {@link Loop#renderManager}.
	 * 
	 * @return The new or existing PostProcessor.
	 */
	@API
	public PostProcessor enablePostprocessing()
	{
		if (postprocessor == null)
			postprocessor = new PostProcessor();
		// Capture at -2100 sits below the background's -2000. Processing at 1900 sits below the
		// gui (2000), dialogs (2001) and console (3000).
		renderManager.register(postprocessor.beginPass, "postprocess capture", -2100);
		renderManager.register(postprocessor.endPass, "postprocess process", 1900);
		return postprocessor;
	}

	/**
	 * 
	 * @return The animation handler of this Loop.
	 */
	@API
	public AnimationRunner getAnimationHandler()
	{
		return animationHandler;
	}

	/**
	 * 
	 * @return The application, which uses this Loop.
	 */
	@API
	public T getApplication()
	{
		return application;
	}

	/**
	 * 
	 * @return The {@link Background}.
	 */
	public Background getBackground()
	{
		return background;
	}

	@API
	public Container getGui()
	{
		return gui;
	}

	public RenderManager getRenderManager()
	{
		return renderManager;
	}

	/**
	 * Static accessor, because dialogHandler is private.
	 */
	public static DialogManager getDialogHandler(Loop<?> loop)
	{
		return loop.dialogHandler;
	}

	/**
	 * 
	 * @return A {@link PostProcessor} instance associated with this Loop or null.
	 */
	@API
	public PostProcessor getPostprocessor()
	{
		return postprocessor;
	}

	/**
	 * Register a {@link Logic} and a {@link Renderable} as one component.
	 * 
	 * @param logic
	 *            The logic to register.
	 * @param renderable
	 *            The renderable to register.
	 * @param name
	 *            This name will be used to identify the component.
	 * @param logicPriority
	 *            The priority for logic registration.
	 * @param renderPriority
	 *            The priority for render registration.
	 */
	public void registerLogicAndRender(Logic logic, Renderable renderable, String name, int logicPriority, int renderPriority)
	{
		logicManager.register(logic, name, logicPriority);
		renderManager.register(renderable, name, renderPriority);
	}

	/**
	 * Registers an object, which implements both, {@link Logic} and
	 * {@link Renderable}, as one component with default priorities.
	 * 
	 * @param component
	 *            The element to register.
	 * @param name
	 *            This name will be used to identify the component.
	 */
	public <T extends Logic & Renderable> void registerWithDefaults(T component, String name)
	{
		registerWithPriorities(component, name, 0, 0);
	}

	/**
	 * Registers an object, which implements both, {@link Logic} and
	 * {@link Renderable}, as one component with specified priorities.
	 * 
	 * @param component
	 *            The component to register.
	 * @param name
	 *            This name will be used to identify the component.
	 * @param logicPriority
	 *            The priority for logic registration.
	 * @param renderPriority
	 *            The priority for render registration.
	 */
	public <T extends Logic & Renderable> void registerWithPriorities(T component, String name, int logicPriority, int renderPriority)
	{
		// The same object is registered with both managers under one name, so unregistering that
		// object removes it from each.
		registerLogicAndRender(component, component, name, logicPriority, renderPriority);
	}

	@Override
	public void render()
	{
		renderManager.render();
	}

	/**
	 * Queues a runnable to be executed at the start of the next cycle.
	 * 
	 * @param r
	 *            The runnable to queue.
	 */
	public void queueRunnable(Runnable r)
	{
		pendingRunnables.add(r);
	}

	/**
	 * Set the {@link Background} for this Loop.
	 * 
	 * @param background
	 *            The Background to set.
	 * @return this
	 */
	@API
	public Loop<T> setBackground(Background background)
	{
		// Only a different instance changes anything. Passing null removes the current background
		// and registers nothing.
		if (background != this.background)
		{
			if (this.background != null)
			{
				renderManager.unregister(this.background);
				logicManager.unregister(this.background);
			}
			this.background = background;
			if (this.background != null)
				registerWithPriorities(this.background, "background", 0, -2000);
		}
		return this;
	}

	/**
	 * Display a {@link Dialog}.
	 * 
	 * @param dialog
	 *            The Dialog to display.
	 */
	@API
	public void showDialog(Dialog dialog)
	{
		dialogHandler.open(dialog);
	}

	/**
	 * Shows a dialog containing the given message.
	 * 
	 * @param message
	 *            The message to show.
	 */
	@API
	public void showDialog(Object... message)
	{
		showDialog(Dialog.createNotificationDialog(message));
	}

	/**
	 * Shows an error dialog.
	 * 
	 * @param message
	 *            The message to show.
	 */
	@API
	public void showErrorDialog(String message, Throwable t)
	{
		showDialog(Dialog.createErrorDialog(message, t));
	}

	/**
	 * Asks the {@link Application} to exit.
	 */
	public void exit()
	{
		application.requestExit();
	}

	/**
	 * Adds a working task.
	 * 
	 * @param task
	 *            The task to add.
	 * @param name
	 *            The name of the task.
	 */
	@API
	public static void addWorkingTask(Object task, String name)
	{
		// Static, so tasks from every Loop go to the one shared workingVisualization.
		workingVisualization.addTask(task, name);
	}

	/**
	 * Adds a working task, which is used to tell the user, that a process is going
	 * on.
	 * 
	 * @param name
	 *            The name of the task.
	 * @return The internal task object, which can be given to
	 *         {@link Loop#removeWorkingTask(Object)}.
	 */
	@API
	public static Object addWorkingTask(String name)
	{
		// A fresh Object is a key no other caller can hold. Keep it to rename or remove the task.
		final Object task = new Object();
		workingVisualization.addTask(task, name);
		return task;
	}

	/**
	 * Shows a message to the user.
	 * 
	 * @param message
	 *            The message to show.
	 */
	@API
	public static void message(String message)
	{
		console.addMessage(message);
	}

	/**
	 * Registers an object globally as logic and renderable or to one of those
	 * components.
	 * 
	 * @param object
	 *            The object to register.
	 * @param priority
	 *            Priority for logic registration.
	 * @param renderPriority
	 *            Priority for render registration.
	 */
	public static void registerGlobally(Object object, String name, int priority, int renderPriority)
	{
		// An object that implements neither interface is ignored without error. One that
		// implements both is registered with both managers.
		if (object instanceof Logic)
			LogicManager.registerGlobally((Logic)object, name, priority);
		if (object instanceof Renderable)
			RenderManager.registerGlobally((Renderable)object, name, renderPriority);
	}

	/**
	 * Removes a working task.
	 * 
	 * @param task
	 *            The task to remove, which was earlier retrieved via
	 *            {@link #addWorkingTask(Object, String)} or
	 *            {@link #addWorkingTask(String)}
	 */
	@API
	public static void removeWorkingTask(Object task)
	{
		workingVisualization.removeTask(task);
	}

	/**
	 * Renames a working task.
	 * 
	 * @param task
	 *            The task to rename.
	 * @param name
	 *            The name to place.
	 */
	@API
	public static void renameWorkingTask(Object task, String name)
	{
		workingVisualization.renameTask(task, name);
	}

	public static void setWorkingVisualization(WorkingVisualization workingVisualization)
	{
		// Rejecting null keeps workingVisualization non-null from class initialization onward,
		// which the static task methods rely on.
		if (workingVisualization == null)
			throw new IllegalArgumentException("Null isn't allowed");
		// Setting the same instance again is a no-op, so it is never registered twice.
		if (Loop.workingVisualization != workingVisualization)
		{
			if (Loop.workingVisualization != null)
			{
				RenderManager.unregisterGlobally(Loop.workingVisualization);
				LogicManager.unregisterGlobally(Loop.workingVisualization);
			}
			Loop.workingVisualization = workingVisualization;
			// Registered globally under the name "background" with priorities 0 and -2000.
			registerGlobally(workingVisualization, "background", 0, -2000);
		}
	}
}
