/*
 * Runs one handwriting level: it loads the level and the pet name, builds the level's list of
 * stroke templates, and then moves through that list one stroke at a time. Each attempt goes
 * through evaluateStroke, which checks it with TrajectoryEvaluator, updates the feedback, haptic,
 * sound and progress state, and moves to the next template. skipStroke moves forward in the same
 * way without checking a stroke. When the last template is done, completeLevel writes the reward,
 * completion and unlock to the repositories and then opens the success dialog. All state reaches
 * the UI through read-only StateFlows backed by private MutableStateFlows.
 */
package ru.meltalio.propishi.presentation.level

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.model.HapticFeedbackType
import ru.meltalio.propishi.domain.model.Level
import ru.meltalio.propishi.domain.model.StrokeTemplate
import ru.meltalio.propishi.domain.model.StrokeType
import ru.meltalio.propishi.domain.model.UserStroke
import ru.meltalio.propishi.domain.repository.LevelRepository
import ru.meltalio.propishi.domain.repository.PetRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository
import ru.meltalio.propishi.domain.util.TrajectoryEvaluator
import ru.meltalio.propishi.presentation.util.SoundManager

/**
 * The repositories are only read in initLevel and only written in completeLevel, both inside
 * viewModelScope coroutines, while soundManager is called directly on the caller's thread.
 */
class LevelPlayViewModel @Inject constructor(
    private val levelRepository: LevelRepository,
    private val userProgressRepository: UserProgressRepository,
    private val petRepository: PetRepository,
    private val soundManager: SoundManager
) : ViewModel() {
    
    /**
     * Stays null until getLevelById returns in initLevel; completeLevel reads it for the id and
     * reward and does nothing while it is null.
     */
    private val _levelState = MutableStateFlow<Level?>(null)
    val levelState: StateFlow<Level?> = _levelState.asStateFlow()
    
    /**
     * The template the user should trace next, always levelTemplates[currentStrokeIndex], or null
     * if the list is empty.
     */
    private val _currentTemplate = MutableStateFlow<StrokeTemplate?>(null)
    val currentTemplate: StateFlow<StrokeTemplate?> = _currentTemplate.asStateFlow()
    
    private val _feedback = MutableStateFlow("")
    val feedback: StateFlow<String> = _feedback.asStateFlow()
    
    /**
     * Fraction of templates done, from 0 to below 1, set by updateProgress.
     */
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress.asStateFlow()
    
    private val _showSuccessDialog = MutableStateFlow(false)
    val showSuccessDialog: StateFlow<Boolean> = _showSuccessDialog.asStateFlow()
    
    private val _successMessage = MutableStateFlow("")
    val successMessage: StateFlow<String> = _successMessage.asStateFlow()
    
    private val _petName = MutableStateFlow("")
    val petName: StateFlow<String> = _petName.asStateFlow()
    
    /**
     * Replaced with a new list on each accepted stroke so the StateFlow sees a changed value;
     * skipped strokes add nothing here.
     */
    private val _completedUserStrokes = MutableStateFlow<List<UserStroke>>(emptyList())
    val completedUserStrokes: StateFlow<List<UserStroke>> = _completedUserStrokes.asStateFlow()
    
    private val _showAnimation = MutableStateFlow(false)
    val showAnimation: StateFlow<Boolean> = _showAnimation.asStateFlow()
    
    /**
     * Holds the last evaluation's haptic type until resetHapticFeedback puts it back to NONE.
     */
    private val _hapticFeedback = MutableStateFlow(HapticFeedbackType.NONE)
    val hapticFeedback: StateFlow<HapticFeedbackType> = _hapticFeedback.asStateFlow()
    
    private var currentLevelId: Int = 0
    /**
     * Both counters rise together in evaluateStroke and skipStroke, but the index only rises while
     * completedStrokes < size, so it never points past the list; for a 6-template level the index
     * tops out at 5 while completedStrokes reaches 6.
     */
    private var currentStrokeIndex: Int = 0
    private var completedStrokes: Int = 0
    /**
     * Empty until the initLevel coroutine assigns it, so completedStrokes (0) >= size (0) makes
     * evaluateStroke and skipStroke return early if a stroke arrives before loading ends.
     */
    private var levelTemplates: List<StrokeTemplate> = emptyList()
    
    /**
     * Starts one coroutine that loads the level, then the pet name, then builds templates and
     * resets stroke state, in that order, so the templates and first template appear only after
     * both repository reads finish.
     */
    fun initLevel(levelId: Int) {
        currentLevelId = levelId
        
        viewModelScope.launch {
            val level = levelRepository.getLevelById(levelId)
            _levelState.value = level
            
            // Загружаем имя питомца
            val progress = userProgressRepository.getUserProgress().first()
            // first() takes a single snapshot of the progress flow rather than keeping a
            // subscription, so later pet changes do not update petName here.
            val selectedPetId = progress?.selectedPetId
            if (selectedPetId != null) {
                val pet = petRepository.getPetById(selectedPetId)
                // With no selected pet id, petName keeps its previous value (initially empty);
                // with an id whose pet is not found, the fallback name is used.
                _petName.value = pet?.name ?: "Друг"
            }
            
            // Создаём шаблоны в зависимости от уровня
            levelTemplates = when (levelId) {
                // Any id outside 1 to 5 gets the level 1 shapes, while levelState still holds
                // whatever getLevelById returned for that id.
                1 -> createLevel1Templates()
                2 -> createLevel2Templates()
                3 -> createLevel3Templates()
                4 -> createLevel4Templates()
                5 -> createLevel5Templates()
                else -> createLevel1Templates()
            }
            
            // Clearing the counters before updateProgress makes progress start at 0 / size, e.g. 0
            // / 6 = 0 for level 1.
            currentStrokeIndex = 0
            completedStrokes = 0
            _completedUserStrokes.value = emptyList()
            _currentTemplate.value = levelTemplates.getOrNull(0)
            updateProgress()
            _feedback.value = "Веди по пунктиру"
            // Asks the UI to animate the first template; onAnimationComplete clears the flag
            // again.
            _showAnimation.value = true  // Показываем анимацию первому элементу
        }
    }
    
    fun onAnimationComplete() {
        _showAnimation.value = false
    }
    
    /**
     * Lets the UI replay the animation for the current template by setting the flag back to true.
     */
    fun playAnimation() {
        _showAnimation.value = true
    }
    
    /**
     * The template is passed in by the caller and is not read from currentTemplate, so the caller
     * decides which template the stroke is judged against.
     */
    fun evaluateStroke(userStroke: UserStroke, template: StrokeTemplate) {
        // A finished level takes no more strokes, so it is completed and paid once.
        if (completedStrokes >= levelTemplates.size) return
        // Feedback and haptic are set before the validity branch, so a rejected stroke still shows
        // its evaluator message.
        val evaluation = TrajectoryEvaluator.evaluateStroke(userStroke, template)
        _feedback.value = evaluation.feedback
        _hapticFeedback.value = evaluation.hapticFeedback
        
        // A valid stroke plays SUCCESS and counts; an invalid one only plays ERROR and leaves the
        // counters and template unchanged, so the user retries the same template.
        if (evaluation.isValid) {
            // Воспроизводим звук успеха
            soundManager.playSound(SoundManager.SoundType.SUCCESS)
            
            // Добавляем завершённый штрих
            _completedUserStrokes.value = _completedUserStrokes.value + userStroke
            // completedStrokes is compared with the list size right after this increment, e.g. on
            // level 2 the third valid stroke makes it 3 = size and ends the level.
            completedStrokes++
            
            // Проверяем, все ли элементы завершены
            if (completedStrokes < levelTemplates.size) {
                // updateProgress runs only on this branch, so after the last stroke the last
                // progress value stays at (size-1)/size, e.g. 5/6 for level 1, while the success
                // dialog takes over.
                currentStrokeIndex++
                _currentTemplate.value = levelTemplates.getOrNull(currentStrokeIndex)
                updateProgress()
                // Показываем анимацию для следующего элемента
                _showAnimation.value = true
            } else {
                // Уровень полностью пройден!
                soundManager.playSound(SoundManager.SoundType.VICTORY)
                // VICTORY plays here at once, and the REWARD sound plays later inside the
                // completeLevel coroutine.
                completeLevel()
            }
        } else {
            // Воспроизводим звук ошибки
            soundManager.playSound(SoundManager.SoundType.ERROR)
        }
    }
    
    /**
     * StateFlow does not emit a value equal to the current one, so clearing to NONE after each use
     * lets the same haptic type fire again on the next stroke.
     */
    fun resetHapticFeedback() {
        _hapticFeedback.value = HapticFeedbackType.NONE
    }
    
    /**
     * Moves forward like a valid stroke but plays no sound, adds no user stroke and starts no
     * animation; skipping the last template still runs completeLevel and pays the reward.
     */
    fun skipStroke() {
        if (completedStrokes >= levelTemplates.size) return
        completedStrokes++
        
        if (completedStrokes < levelTemplates.size) {
            currentStrokeIndex++
            _currentTemplate.value = levelTemplates.getOrNull(currentStrokeIndex)
            updateProgress()
            _feedback.value = "Продолжай!"
        } else {
            completeLevel()
        }
    }
    
    /**
     * Reuses the loaded templates and does not touch showAnimation, the success dialog or the
     * repositories.
     */
    fun resetLevel() {
        currentStrokeIndex = 0
        completedStrokes = 0
        _completedUserStrokes.value = emptyList()
        _currentTemplate.value = levelTemplates.getOrNull(0)
        updateProgress()
        _feedback.value = "Начни сначала"
    }
    
    /**
     * Picks an instruction text by the current template's type; with no current template it falls
     * back to the generic prompt.
     */
    fun showInstruction() {
        val template = _currentTemplate.value
        if (template != null) {
            _feedback.value = when (template.type) {
                StrokeType.HORIZONTAL_LINE -> 
                    "Веди пальцем слева направо по пунктирной линии"
                StrokeType.VERTICAL_LINE -> 
                    "Веди пальцем сверху вниз по пунктирной линии"
                StrokeType.DIAGONAL_LEFT -> 
                    "Веди пальцем снизу вверх по диагонали"
                StrokeType.DIAGONAL_RIGHT -> 
                    "Веди пальцем сверху вниз по диагонали"
                StrokeType.CIRCLE -> 
                    "Обведи круг по часовой стрелке"
                StrokeType.CURVE -> 
                    "Веди пальцем плавно по изогнутой линии"
            }
        } else {
            _feedback.value = "Веди по пунктиру"
        }
    }
    
    /**
     * levelTemplates has at least two entries for every level built in initLevel, so after loading
     * the divisor is never zero; level 3 after two strokes gives 2 / 5 = 0.4.
     */
    private fun updateProgress() {
        _progress.value = completedStrokes.toFloat() / levelTemplates.size.toFloat()
    }
    
    /**
     * The repository calls run in order inside one coroutine, so the success dialog opens only
     * after pens, the first-victory bonus, completion and unlock have all returned.
     */
    private fun completeLevel() {
        viewModelScope.launch {
            val level = _levelState.value ?: return@launch
            
            // Добавляем поощрение
            userProgressRepository.addPens(level.penReward)
            
            // Воспроизводим звук награды
            soundManager.playSound(SoundManager.SoundType.REWARD)
            
            // Проверяем первую победу
            userProgressRepository.applyFirstVictoryBonus()
            
            // Отмечаем уровень как завершённый
            levelRepository.completeLevel(level.id, 100, 3)
            
            // Разблокируем следующий уровень
            if (level.id < 5) {
                // Levels with id 5 or higher unlock nothing; otherwise the next id is unlocked in
                // both the level store and the user progress.
                levelRepository.unlockLevel(level.id + 1)
                userProgressRepository.unlockLevel(level.id + 1)
            }
            
            // Показываем диалог успеха
            _successMessage.value = getSuccessMessage(level.id, level.penReward)
            // The message is set before the dialog flag so the dialog never shows an empty or
            // stale message.
            _showSuccessDialog.value = true
        }
    }
    
    fun dismissSuccessDialog() {
        _showSuccessDialog.value = false
    }
    
    /**
     * Levels 1 and 2 get fixed texts; any other level shows the reward, e.g. reward 15 gives
     * "+15".
     */
    private fun getSuccessMessage(levelId: Int, reward: Int): String {
        return when (levelId) {
            1 -> "Молодец! Первые ручки уже у нас. Смотри, вот счётчик!"
            2 -> "Отличная буква! Теперь ручек ещё больше — заглянем в магазин?"
            else -> "Молодец! Получено +$reward ручек!"
        }
    }
    
    // Шаблоны для уровня 1 — три горизонтали, две вертикали и круг
    private fun createLevel1Templates(): List<StrokeTemplate> {
        // All shapes are laid out on an 800 by 1000 canvas, with center (400, 500); the
        // horizontals start at x 100 at y 350, 500 and 650, the verticals start at x 300 and 500
        // from y 200, and the circle is centered at (400, 800).
        val canvasWidth = 800f
        val canvasHeight = 1000f
        val centerX = canvasWidth / 2
        val centerY = canvasHeight / 2
        
        return listOf(
            StrokeTemplate(
                id = 1,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    Offset(100f, centerY - 150f),
                    600f, 30
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 40f
            ),
            StrokeTemplate(
                id = 2,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    Offset(100f, centerY),
                    600f, 30
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 40f
            ),
            StrokeTemplate(
                id = 3,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    Offset(100f, centerY + 150f),
                    600f, 30
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 40f
            ),
            StrokeTemplate(
                id = 4,
                points = TrajectoryEvaluator.generateVerticalLine(
                    Offset(centerX - 100f, 200f),
                    400f, 25
                ),
                type = StrokeType.VERTICAL_LINE,
                toleranceRadius = 40f
            ),
            StrokeTemplate(
                id = 5,
                points = TrajectoryEvaluator.generateVerticalLine(
                    Offset(centerX + 100f, 200f),
                    400f, 25
                ),
                type = StrokeType.VERTICAL_LINE,
                toleranceRadius = 40f
            ),
            StrokeTemplate(
                id = 6,
                points = TrajectoryEvaluator.generateCircle(
                    Offset(centerX, centerY + 300f),
                    100f, 60
                ),
                type = StrokeType.CIRCLE,
                toleranceRadius = 50f
            )
        )
    }
    
    // Шаблоны для уровня 2 — две диагонали и перекладина
    private fun createLevel2Templates(): List<StrokeTemplate> {
        val canvasWidth = 800f
        val canvasHeight = 1000f
        val centerX = canvasWidth / 2
        // Raising the center by 100 gives centerY 400, so the apex is (400, 250), the bottom
        // corners are (300, 550) and (500, 550), and the crossbar starts at (350, 425).
        val centerY = canvasHeight / 2 - 100f  // Чуть выше центра
        
        val topPoint = Offset(centerX, centerY - 150f)
        val bottomLeft = Offset(centerX - 100f, centerY + 150f)
        val bottomRight = Offset(centerX + 100f, centerY + 150f)
        val crossbarLeft = Offset(centerX - 50f, centerY + 25f)
        
        // The order matters because evaluateStroke walks the list by index: left diagonal up to
        // the apex, then down to the right, then the crossbar.
        return listOf(
            StrokeTemplate(
                id = 1,
                points = TrajectoryEvaluator.generateDiagonalLine(
                    bottomLeft,
                    topPoint,
                    25
                ),
                type = StrokeType.DIAGONAL_LEFT,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 2,
                points = TrajectoryEvaluator.generateDiagonalLine(
                    topPoint,
                    bottomRight,
                    25
                ),
                type = StrokeType.DIAGONAL_RIGHT,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 3,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    crossbarLeft,
                    100f, 20
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            )
        )
    }
    
    // Шаблоны для уровня 3 — горизонтали, вертикаль и диагональ
    private fun createLevel3Templates(): List<StrokeTemplate> {
        val canvasWidth = 800f
        val canvasHeight = 1000f
        val centerX = canvasWidth / 2
        val centerY = canvasHeight / 2 - 100f
        
        // With centerY 400 the corners are (320, 250), (320, 550), (480, 400) and (480, 550); the
        // vertical and the first horizontal share the start (320, 250).
        val topLeft = Offset(centerX - 80f, centerY - 150f)
        val bottomLeft = Offset(centerX - 80f, centerY + 150f)
        val middleRight = Offset(centerX + 80f, centerY)
        val bottomRight = Offset(centerX + 80f, centerY + 150f)
        
        return listOf(
            StrokeTemplate(
                id = 1,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    topLeft,
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 2,
                points = TrajectoryEvaluator.generateVerticalLine(
                    topLeft,
                    300f, 30
                ),
                type = StrokeType.VERTICAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 3,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    Offset(centerX - 80f, centerY),
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 4,
                points = TrajectoryEvaluator.generateDiagonalLine(
                    middleRight,
                    bottomRight,
                    20
                ),
                type = StrokeType.DIAGONAL_RIGHT,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 5,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    bottomLeft,
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            )
        )
    }
    
    // Шаблоны для уровня 4 — вертикаль, горизонтали и две диагонали
    private fun createLevel4Templates(): List<StrokeTemplate> {
        // Uses the same raised center as levels 2 and 3, so centerX is 400 and centerY is 400.
        val canvasWidth = 800f
        val canvasHeight = 1000f
        val centerX = canvasWidth / 2
        val centerY = canvasHeight / 2 - 100f
        
        // The right-side points step down by 75, giving (480, 325), (480, 400) and (480, 475), and
        // the two right diagonals join at (480, 400).
        val topLeft = Offset(centerX - 80f, centerY - 150f)
        val bottomLeft = Offset(centerX - 80f, centerY + 150f)
        val topRight = Offset(centerX + 80f, centerY - 75f)
        val middleRight = Offset(centerX + 80f, centerY)
        val bottomRight = Offset(centerX + 80f, centerY + 75f)
        
        return listOf(
            StrokeTemplate(
                id = 1,
                points = TrajectoryEvaluator.generateVerticalLine(
                    topLeft,
                    300f, 30
                ),
                type = StrokeType.VERTICAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 2,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    topLeft,
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 3,
                points = TrajectoryEvaluator.generateDiagonalLine(
                    topRight,
                    middleRight,
                    20
                ),
                type = StrokeType.DIAGONAL_RIGHT,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 4,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    Offset(centerX - 80f, centerY),
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 5,
                points = TrajectoryEvaluator.generateDiagonalLine(
                    middleRight,
                    bottomRight,
                    20
                ),
                type = StrokeType.DIAGONAL_RIGHT,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 6,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    bottomLeft,
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            )
        )
    }
    
    // Шаблоны для уровня 5 — горизонталь и вертикаль
    private fun createLevel5Templates(): List<StrokeTemplate> {
        // Uses the same raised center as levels 2 to 4, so centerX is 400 and centerY is 400.
        val canvasWidth = 800f
        val canvasHeight = 1000f
        val centerX = canvasWidth / 2
        val centerY = canvasHeight / 2 - 100f
        
        // Both strokes start at (320, 250), so the horizontal and the vertical meet at that
        // corner.
        val topLeft = Offset(centerX - 80f, centerY - 150f)
        
        return listOf(
            StrokeTemplate(
                id = 1,
                points = TrajectoryEvaluator.generateHorizontalLine(
                    topLeft,
                    160f, 25
                ),
                type = StrokeType.HORIZONTAL_LINE,
                toleranceRadius = 38f
            ),
            StrokeTemplate(
                id = 2,
                points = TrajectoryEvaluator.generateVerticalLine(
                    topLeft,
                    300f, 30
                ),
                type = StrokeType.VERTICAL_LINE,
                toleranceRadius = 38f
            )
        )
    }
}
